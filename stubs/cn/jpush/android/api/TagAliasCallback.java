// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (the JPush Android SDK is not served
// on Maven Central): the answer to setAliasAndTags, code 0 meaning success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
