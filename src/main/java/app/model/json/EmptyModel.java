/*
 * Declares an empty class; the annotation only silences unused-code warnings.
 */
package app.model.json;

@SuppressWarnings("unused")
public class EmptyModel {

}
