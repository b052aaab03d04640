/*
 * Declares an empty class in the sub package; it has no members.
 */
package app.model.json.sub;

@SuppressWarnings("unused")
public class BaseModel {

}
