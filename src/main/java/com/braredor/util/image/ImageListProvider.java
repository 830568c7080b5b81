/*
 * A single-method contract that returns a raw, untyped List from getImages.
 */
package com.braredor.util.image;

import java.util.List;

public interface ImageListProvider {
    List getImages();
}
