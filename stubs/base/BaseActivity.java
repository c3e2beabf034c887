package base;

import android.app.Activity;
import android.os.Bundle;

import engines.Engine;

/**
 * Stand-in for the Flutter embedding (not served): FlutterActivity. On create it takes the engine from provideFlutterEngine, or makes one and
 * hands it to configureFlutterEngine, then attaches it to this activity; engineHolder.engine
 * is that engine. On destroy it detaches the engine, and destroys one it made itself.
 */
public class BaseActivity extends Activity {
    /** Stand-in for the Flutter embedding (not served): the activity's delegate, holding its engine. */
    public static final class EngineHolder {
        public Engine engine;
        boolean owned;
    }

    public final EngineHolder engineHolder = new EngineHolder();

    public Engine provideFlutterEngine(android.content.Context context) {
        return null;
    }

    public void configureFlutterEngine(Engine engine) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Engine engine = provideFlutterEngine(this);
        if (engine == null) {
            engine = new Engine(this);
            engineHolder.owned = true;
            configureFlutterEngine(engine);
        }
        engineHolder.engine = engine;
        engine.attachToActivity(this);
    }

    @Override
    protected void onDestroy() {
        Engine engine = engineHolder.engine;
        if (engine != null) {
            engine.detachFromActivity(isChangingConfigurations());
            if (engineHolder.owned) {
                engine.destroy();
            }
        }
        super.onDestroy();
    }
}
