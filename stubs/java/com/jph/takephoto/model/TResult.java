// Stand-in for TakePhoto's (com.jph.takephoto) TResult: the outcome of one capture.
package com.jph.takephoto.model;

public class TResult {

    private TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
