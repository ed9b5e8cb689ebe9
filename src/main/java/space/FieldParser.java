package space;

import com.android.dx.cf.direct.AttributeFactory;
import com.android.dx.cf.direct.DirectClassFile;
import com.android.dx.cf.iface.Member;
import com.android.dx.cf.iface.StdAttributeList;
import com.android.dx.cf.iface.StdField;
import com.android.dx.cf.iface.StdFieldList;
import com.android.dx.rop.code.AccessFlags;
import com.android.dx.rop.cst.CstNat;
import com.android.dx.rop.cst.CstType;

/**
 * 클래스 파일의 필드(멤버변수) 목록을 분석하는 기능
 */
public final class FieldParser extends MemberParser {
    /** 멤버변수목록(StdFieldList = 멤버변수) */
    public final StdFieldList fields = new StdFieldList(getCount()); 

    /**
     * 클래스 파일의 필드(멤버변수) 목록을 분석하는 기능
     * 
     * @param dcf 클래스 파일 데이터
     * @param enclosingClass 필드가 정의된 클래스
     * @param offset 정보를 읽어야 할 바이트오프셋
     * @param attributeFactory 속성 생성기
     */
    public FieldParser(DirectClassFile dcf,
            CstType enclosingClass, int offset,
            AttributeFactory attributeFactory) {
        super(dcf, enclosingClass, offset, attributeFactory);
    }

    @Override
    public final String getTypeName() {
        return "field";
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final String describeFlags(int flags) {
        return AccessFlags.fieldString(flags);
    }

    @Override
    public final Member createField(
            int length, int accessFlags, CstNat cstNat,
            StdAttributeList attributeList) {
        StdField field = new StdField(
            definer,
            accessFlags, cstNat, attributeList
        );
        fields.set(length, field); //멤버변수목록(StdFieldList = 멤버변수) 저장
        return field;
    }
}
