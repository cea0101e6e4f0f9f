/*
 * Moshi qualifier annotation kept at runtime, so adapters can be matched to whatever it annotates.
 */
package com.pelnono.network.adapter;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface RawJson {}
