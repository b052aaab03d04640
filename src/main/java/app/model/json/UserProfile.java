/*
 * Serializable Gson model tagged with JsonModel, holding name, email and profile image URL from
 * the JSON keys annotated below.
 */
package app.model.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfile implements Serializable, JsonModel {

    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("profile_image_url_https")
    public String profileImageUrl;
}
