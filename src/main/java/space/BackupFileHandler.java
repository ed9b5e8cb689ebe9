package space;

import java.io.File;

/**
 * 백업 파일을 선정하고 이름을 변환하는 기능
 * @see #resolve(String)
 * @see #accept(File)
 * @see #clear()
 */
public final class BackupFileHandler
implements StringResolver {
    /** 파일 선정 기능 */
    public final FileSelector fileSelector;

    /**
     * 백업 파일 선정기 생성기
     *
     * @param fileSelector 대상 파일 선정 기능
     */
    public BackupFileHandler(FileSelector fileSelector) {
        this.fileSelector = fileSelector;
    }

    @Override
    public void clear() {
    }

    @Override
    public String resolve(String base) {
        return new StringBuilder()
            .append(base)
            .append(".bak")
            .toString();
    }

    @Override
    public boolean accept(File file) {
        return fileSelector.accept(file);
    }
}
