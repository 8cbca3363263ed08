package com.jalmetor.webmate.path;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@AllArgsConstructor(staticName = "theRequestPath")
public final class HttpRequestPath {
    public final String path;

    /**
     * Empty segments are kept, so "/a/" has three segments and its last one is empty.
     */
    public String[] segments() {
        return path.split("/", -1);
    }
}
