package space;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 암호화키(열쇠)를 이용한 인코딩 암복호화 기능
 *
 */
public final class DesCipher {
    /** 암호화 인터페이스 */
    public Cipher encryptCipher = null;

    /** 복호화 인터페이스 */
    public Cipher decryptCipher = null;

    /**
     * 암호화키(열쇠)를 이용한 인코딩 암복호화 기능
     * 기본 암호화키(열쇠) : "default_secret_key"(문자열)
     */
    public DesCipher() {
        this("default_secret_key");
    }

    /**
     * 그리고 커스텀한 암호화키(열쇠)를 이용한 인코딩 암복호화 기능
     *
     * @param key 암호화키(열쇠)
     */
    public DesCipher(String key) {
        try {
            SecretKeySpec secretKeySpec = makeKey(key.getBytes());
            //암호화키(열쇠) : SecretKeySpec = 암호화키(열쇠)
            encryptCipher = Cipher.getInstance("DES");
            
            //암호화 인터페이스 : Cipher 획득
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            //암호화 모드 : Cipher = 암호화키(열쇠)
            decryptCipher = Cipher.getInstance("DES");
            
            //복호화 인터페이스 : Cipher 획득
            decryptCipher.init(Cipher.DECRYPT_MODE,secretKeySpec);
            //복호화 모드 : Cipher = 암호화키(열쇠)
        } catch (Exception e) {
        }
    }

    /**
     * 8 바이트 길이의 키 생성
     *
     * @param data 키 데이터
     * @return 8 바이트 길이의 키
     */
    public static SecretKeySpec makeKey(byte[] data) {
        byte[] result = new byte[8];
        for (int i = 0; i < data.length; i++) {
            if (i >= result.length) {
                break;
            }
            result[i] = data[i];
        }
        return new SecretKeySpec(result, "DES");
    }
}
