package unnamed;

import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

/**
 * Returns the intercepted URL unchanged.
 */
public class IdentityTransformer implements TransformFunction {
  public final WebViewFoAllActivity activity;

  public IdentityTransformer(WebViewFoAllActivity webViewFoAllActivity) {
    this.activity = webViewFoAllActivity;
  }

  @Override
  public InterceptedUrl transform(InterceptedUrl interceptedUrl) {
    return interceptedUrl;
  }
}
