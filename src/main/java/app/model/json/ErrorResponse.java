/*
 * Gson model for a JSON body's "errors" array, whose field starts as an empty immutable list.
 */
package app.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class ErrorResponse {
  @SerializedName("errors")
  public final List<ApiError> errors = Collections.emptyList();
}
