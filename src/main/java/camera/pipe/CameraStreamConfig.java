/*
 * Holds a list of stream outputs and requires every output to have the same format as the first,
 * failing through Errors.fail when one differs.
 */
package camera.pipe;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import text.Errors;

public final class CameraStreamConfig {
    public final List outputs;

    public CameraStreamConfig(List list) {
        this.outputs = list;
        // CollectionsKt.first throws NoSuchElementException on an empty list, so an empty list
        // fails here, before the isEmpty test.
        StreamConfig streamConfig = (StreamConfig) CollectionsKt.first(list);
        if (!list.isEmpty()) {
            Iterator it = this.outputs.iterator();
            while (it.hasNext()) {
                if (((StreamConfig) it.next()).format != streamConfig.format) {
                    Errors.fail("All outputs must have the same format!");
                    throw null;
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "CameraStream.Config(outputs=" + this.outputs + ", imageSourceConfig=" + ((Object) null) + ')';
    }
}
