package unnamed;

/**
 * 综合处理器
 */
public interface CompositeListener extends PrimaryHandler, SecondaryHandler {
}
