// Stand-in for OkGo 2.x com.lzy.okgo.request.GetRequest (not served): own code.
package com.lzy.okgo.request;

/**
 * A GET request.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "GET";
    }
}
