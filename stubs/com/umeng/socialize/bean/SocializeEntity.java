// Stand-in for the Umeng social share SDK (old UMSocialService API, never served on Maven Central); the service a share was made through.
package com.umeng.socialize.bean;

public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getDescriptor() {
        return descriptor;
    }
}
