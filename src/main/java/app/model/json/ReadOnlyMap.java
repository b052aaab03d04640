package app.model.json;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings("unused")
public class ReadOnlyMap {
  /**
   * Keeps no state, and the map built here is discarded.
   */
  public ReadOnlyMap() {
    Collections.unmodifiableMap(Collections.emptyMap());
  }

  public ReadOnlyMap(Map<String, Object> map) {
    // The wrapper is discarded; the call only rejects a null map.
    Collections.unmodifiableMap(map);
  }
}
