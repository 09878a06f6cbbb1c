// Stand-in for the Easemob (Hyphenate) chat SDK: the served hyphenate-chat aar needs its native
// libraries (libhyphenate.so and others), which do not load here. No chat server is reached; the settings EMClient.init takes (the app keeps the defaults).
package com.hyphenate.chat;

public class EMOptions {
}
