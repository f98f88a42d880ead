// Stand-in for the Firebase analytics connector's event listener (Google Maven only): told of each event's parameters.
package listeners;

import android.os.Bundle;

public interface EventListener {
    void onEvent(Bundle bundle);
}
