/*
 * Declares an empty public class with no fields, methods or supertype.
 */
package app.model.json;

public class EmptyHolder {
}
