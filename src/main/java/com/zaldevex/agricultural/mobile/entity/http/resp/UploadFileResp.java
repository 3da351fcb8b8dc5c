/*
 * Read-only reply to an upload, holding a name and a file path.
 */
package com.zaldevex.agricultural.mobile.entity.http.resp;

import java.io.Serializable;

public class UploadFileResp implements Serializable {
    private String name;
    private String filePath;

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }
}
