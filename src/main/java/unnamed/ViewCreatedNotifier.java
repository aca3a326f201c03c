/*
 * While the Weex instance still has a context, makes sure its render container exists, then
 * notifies the render listener and the view-created callback, each only if set.
 */
package unnamed;

import com.taobao.weex.RenderContainer;

public class ViewCreatedNotifier implements Runnable {

    public final WeexInstance owner;

    public ViewCreatedNotifier(WeexInstance owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.context != null) {
            // Runs before the container is read, so the listener receives the container ensured
            // here.
            this.owner.ensureRenderContainer();
            RenderContainer container = WeexInstance.getRenderContainer(this.owner);
            if (WeexInstance.getRenderListener(this.owner) != null) {
                WeexInstance.getRenderListener(this.owner).onViewCreated(this.owner, container);
            }
            if (WeexInstance.getViewCreatedCallback(this.owner) != null) {
                WeexInstance.getViewCreatedCallback(this.owner).onRenderViewCreated();
            }
        }
    }
}
