package com.dortedex.drawingdesk.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type. GlideRequests wraps every options object it receives in one of
 * these, so a request always carries this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
