/*
 * Six public integer tallies starting at zero. countAll increments all six together, each tally
 * method increments only its matching counter, and resetCounts sets all six back to zero in one
 * chained assignment.
 */
package unnamed;

public class CounterSet {
    public int countA = 0;
    public int countB = 0;
    public int countC = 0;
    public int countD = 0;
    public int countE = 0;
    public int countF = 0;

    public void resetCounts() {
        countA = countB = countC = countD = countE = countF = 0;
    }

    public void countAll() {
        ++countA;
        ++countB;
        ++countC;
        ++countD;
        ++countE;
        ++countF;
    }

    public void tallyA() {
        ++countA;
    }

    public void tallyB() {
        ++countB;
    }

    public void tallyC() {
        ++countC;
    }

    public void tallyD() {
        ++countD;
    }

    public void tallyE() {
        ++countE;
    }

    public void tallyF() {
        ++countF;
    }

}
