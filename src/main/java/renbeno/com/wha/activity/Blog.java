package renbeno.com.wha.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import renbeno.com.wha.model.Post;

/**
 * The reply of get_wo_dashboard.php when the user has work orders.
 */
public class Blog {

    @Expose
    @SerializedName("posts")
    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }
}
