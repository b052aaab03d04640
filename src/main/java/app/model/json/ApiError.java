package app.model.json;

/**
 * One entry of ErrorResponse's errors.
 */
public class ApiError {
}
