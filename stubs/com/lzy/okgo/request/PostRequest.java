// Stand-in for OkGo 2.x com.lzy.okgo.request.PostRequest (not served): own code.
package com.lzy.okgo.request;

/**
 * A POST request, with a JSON body or an empty one.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    /** Sends this JSON text as the body (application/json). */
    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected String method() {
        return "POST";
    }
}
