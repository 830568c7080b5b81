/*
 * Declares an abstract type with no members, usable only through subclasses.
 */
package com.braredor.ui.crop;

public abstract class CropState {

}
