// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the kind of service asked for.
package com.umeng.socialize.bean;

public enum RequestType {
    SOCIAL, ANALYTICS
}
