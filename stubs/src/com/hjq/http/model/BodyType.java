// Stand-in for EasyHttp's BodyType: how POST parameters are encoded.
package com.hjq.http.model;

public enum BodyType {
    JSON, FORM
}
