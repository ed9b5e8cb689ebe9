package space;

import java.io.File;

/**
 * 파일을 선별하는 기능
 */
public interface FileSelector {

    /**
     * 주어진 파일을 허용할지 판별
     */
    boolean accept(File file);
}
