package app.model.json;

/**
 * Tag the Gson objects.
 */
public interface JsonModel {
}
