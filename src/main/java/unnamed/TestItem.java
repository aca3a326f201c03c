/*
 * Contract for a test that runs into a JUnit TestResult and reports its case count.
 */
package unnamed;

import junit.framework.TestResult;

public interface TestItem {
  /**
   * 执行测试
   */
  public void run(TestResult result);

  public int countTestCases();
}
