/*
 * Empty class with no fields or methods, usable as a shared supertype.
 */
package com.zennovik.bean.httpparams;

public class BN_ParamsBase {
}
