package unnamed;

import android.app.Application;
import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's context and service locator: set up by BaseApplication, then MyApplication gives it
 * the config and registers the services (e.g. AudioTestService) that modules look up by type.
 */
public class AppContext {
    public static AppContext instance;
    public static final Map<Class<?>, Object> services = new HashMap<>();

    public final Application application;
    public AppConfig config;
    /**
     * The page callback that waits for a result from another screen (picture upload, payment).
     */
    public JSCallback callback;
    /**
     * The classroom component of the live room (also its messenger and signal client).
     */
    public final ChatController chatController = new ChatController();

    /**
     * The lesson the user entered last (home screen) or tests the device in (classroom page).
     */
    public final LessonRecorder lessonRecorder = new LessonRecorder();

    public AppContext(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        instance = new AppContext(application);
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.application;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }

    public static <T> void register(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    public void setCallback(JSCallback callback) {
        this.callback = callback;
    }

    public JSCallback getCallback() {
        return callback;
    }

    public ChatController getChatController() {
        return chatController;
    }

    public ChatController getMessenger() {
        return chatController;
    }

    public ChatController getComponent() {
        return chatController;
    }

    public ClassroomComponent getCurrentComponent() {
        return chatController.getCurrentComponent();
    }

    public LessonRecorder getLessonRecorder() {
        return lessonRecorder;
    }

    public LessonRecorder getLessonManager() {
        return lessonRecorder;
    }
}
