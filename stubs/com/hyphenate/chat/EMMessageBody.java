// Stand-in for the Easemob (Hyphenate) chat SDK: the served hyphenate-chat aar needs its native
// libraries (libhyphenate.so and others), which do not load here. No chat server is reached; the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
