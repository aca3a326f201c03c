package unnamed;

public interface TestItem {
  /**
   * 执行测试
   */
  public void run(TestResultCollector result);

  /**
   * Returns how many test cases run would execute.
   */
  public int countTestCases();
}
