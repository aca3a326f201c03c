/*
 * Empty configuration type; EvaluateService.init creates one when given null.
 */
package com.cyvonex.libraryeva.model;

import androidx.annotation.Keep;

@Keep
public class EvConfig {
}
