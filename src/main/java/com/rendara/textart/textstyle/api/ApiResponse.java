package com.rendara.textart.textstyle.api;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

public class ApiResponse<T> {

    /**
     * Captures the URL, then the rel name. For example, <p2>; rel="next" gives groups "p2" and
     * "next".
     */
    private static final Pattern LINK_PATTERN = Pattern
            .compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    private static final Pattern PAGE_PATTERN = Pattern
            .compile("\\bpage=(\\d+)");
    public final int code;

    public final T body;

    public final String errorMessage;

    public final Map<String, String> links;

    public ApiResponse(Throwable error) {
        // Failures with no HTTP response are reported as 500, so isSuccessful returns false for
        // them.
        this.code = 500;
        this.body = null;
        // errorMessage is null when the throwable has no message.
        this.errorMessage = error.getMessage();
        this.links = Collections.emptyMap();
    }

    public ApiResponse(Response<T> response) {
        this.code = response.code();
        if (response.isSuccessful()) {
            this.body = response.body();
            this.errorMessage = null;
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    // If the error body cannot be read, message stays null and falls back to the
                    // status message below.
                    message = response.errorBody().string();
                } catch (IOException ignored) {
                }
            }
            // A blank error body also falls back to the HTTP status message.
            if (message == null || message.trim().length() == 0) {
                message = response.message();
            }
            errorMessage = message;
            this.body = null;
        }
        String linkHeader = response.headers().get("link");
        if (linkHeader == null) {
            this.links = Collections.emptyMap();
        } else {
            this.links = new android.support.v4.util.ArrayMap<>();
            Matcher matcher = LINK_PATTERN.matcher(linkHeader);
            while (matcher.find()) {
                // The pattern has exactly two groups, so this check always passes.
                if (matcher.groupCount() == 2) {
                    // Keyed by rel. A repeated rel keeps the last URL, and a link without
                    // rel="..." is skipped.
                    this.links.put(matcher.group(2), matcher.group(1));
                }
            }
        }
    }

    public boolean isSuccessful() {
        // Only 2xx codes count as success.
        return code >= 200 && code < 300;
    }

}
