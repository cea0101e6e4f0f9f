/*
 * A URL span subtype that adds no behavior of its own.
 */
package com.pelnono.apps.android.text.style;

public class PepperAffiliatedURLSpan extends PepperURLSpan {
    public PepperAffiliatedURLSpan(String url) {
        super(url);
    }
}
