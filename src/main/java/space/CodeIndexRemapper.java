/*
 * Rewrites the constant-pool indices inside decoded dex instructions while dex files are merged.
 * The constructor registers visitors on a CodeReader: one that copies instructions unchanged, and
 * one for each kind of index. As the reader walks an instruction array, each indexed visitor asks
 * indexMap for the new string, type, field, method, proto or call-site index. It then stores the
 * rewritten instruction in instructions at the running position index. All visitors share these
 * three fields, so a caller must set indexMap, supply a large enough instructions array and reset
 * index before each pass.
 */
package space;

import com.android.dex.DexIndexOverflowException;
import com.android.dx.io.CodeReader;
import com.android.dx.io.instructions.DecodedInstruction;
import com.android.dx.merge.IndexMap;

public final class CodeIndexRemapper {
    public final CodeReader reader;
    /**
     * Output filled in visit order. It must hold every visited instruction, otherwise the store
     * throws ArrayIndexOutOfBoundsException.
     */
    public DecodedInstruction[] instructions;
    /**
     * Next free slot in instructions. It starts at zero and this class never resets it.
     */
    public int index;
    /**
     * Old-to-new index mapping consulted by every indexed visitor. If it is unset, the first
     * indexed instruction fails with a NullPointerException.
     */
    public IndexMap indexMap;

    public CodeIndexRemapper() {
        CodeReader codeReader = new CodeReader();
        this.reader = codeReader;
        // The catch-all visitor is installed first. The specific setters that follow replace it
        // for the instructions that carry a pool index, so all other instructions are copied
        // through unchanged.
        codeReader.setAllVisitors(new AllVisitor());
        codeReader.setStringVisitor(new StringVisitor());
        codeReader.setTypeVisitor(new TypeVisitor());
        codeReader.setFieldVisitor(new FieldVisitor());
        codeReader.setMethodVisitor(new MethodVisitor());
        codeReader.setMethodAndProtoVisitor(new MethodAndProtoVisitor());
        codeReader.setCallSiteVisitor(new CallSiteVisitor());
    }

    /**
     * Only non-jumbo instructions are limited to 16-bit indices. For example, index 70000 with
     * isJumbo false throws, while 65535, or any index when isJumbo is true, passes. The visitors
     * treat opcode 27 as the jumbo case.
     */
    public static void checkIndex(int index, boolean isJumbo) {
        if (isJumbo || index <= 65535) return;
        throw new DexIndexOverflowException("Cannot merge new index " + index + " into a non-jumbo instruction!");
    }

    public final class CallSiteVisitor implements CodeReader.Visitor {
        @Override
        public final void visit(DecodedInstruction[] instructionArr, DecodedInstruction decodedInstruction) {
            int index = decodedInstruction.getIndex();
            // Call-site indices are remapped without going through checkIndex, unlike the string,
            // type, field and method cases.
            instructions[nextIndex()] = decodedInstruction.withIndex(indexMap.adjustCallSite(index));
        }

        public CallSiteVisitor() {
        }
    }

    public final class MethodAndProtoVisitor implements CodeReader.Visitor {
        @Override
        public final void visit(DecodedInstruction[] instructionArr, DecodedInstruction decodedInstruction) {
            DecodedInstruction di;
            int index = decodedInstruction.getIndex();
            short protoIndex = decodedInstruction.getProtoIndex();
            // The method index and the proto index are remapped separately, and neither goes
            // through checkIndex.
            di = decodedInstruction.withProtoIndex(indexMap.adjustMethod(index), indexMap.adjustProto(protoIndex));
            instructions[nextIndex()] = di;
        }

        public MethodAndProtoVisitor() {
        }
    }

    public final class MethodVisitor implements CodeReader.Visitor {
        @Override
        public final void visit(DecodedInstruction[] instructionArr, DecodedInstruction decodedInstruction) {
            int index = decodedInstruction.getIndex();
            int adjustMethod = indexMap.adjustMethod(index);
            // The remapped method index must still fit 16 bits unless the opcode is 27.
            checkIndex(adjustMethod, decodedInstruction.getOpcode() == 27);
            instructions[nextIndex()] = decodedInstruction.withIndex(adjustMethod);
        }

        public MethodVisitor() {
        }
    }

    public final class TypeVisitor implements CodeReader.Visitor {
        @Override
        public final void visit(DecodedInstruction[] instructionArr, DecodedInstruction decodedInstruction) {
            int index = decodedInstruction.getIndex();
            int adjustType = indexMap.adjustType(index);
            checkIndex(adjustType, decodedInstruction.getOpcode() == 27);
            instructions[nextIndex()] = decodedInstruction.withIndex(adjustType);
        }

        public TypeVisitor() {
        }
    }

    public final class FieldVisitor implements CodeReader.Visitor {
        @Override
        public final void visit(DecodedInstruction[] instructionArr, DecodedInstruction decodedInstruction) {
            int index = decodedInstruction.getIndex();
            int adjustField = indexMap.adjustField(index);
            checkIndex(adjustField, decodedInstruction.getOpcode() == 27);
            instructions[nextIndex()] = decodedInstruction.withIndex(adjustField);
        }

        public FieldVisitor() {
        }
    }

    public final class StringVisitor implements CodeReader.Visitor {
        @Override
        public final void visit(DecodedInstruction[] instructionArr, DecodedInstruction decodedInstruction) {

            int index = decodedInstruction.getIndex();
            int adjustString = indexMap.adjustString(index);
            checkIndex(adjustString, decodedInstruction.getOpcode() == 27);

            instructions[nextIndex()] = decodedInstruction.withIndex(adjustString);
        }

        public StringVisitor() {
        }
    }

    public final class AllVisitor implements CodeReader.Visitor {
        @Override
        public final void visit(DecodedInstruction[] instructionArr, DecodedInstruction decodedInstruction) {
            // Every visitor calls nextIndex exactly once per instruction, so output positions stay
            // aligned one-to-one with the visited instructions.
            instructions[nextIndex()] = decodedInstruction;
        }
        public AllVisitor() {
        }
    }

    /**
     * Post-increment shared by all visitors: with index 3, it returns slot 3 and leaves index at
     * 4.
     */
    private int nextIndex() {
        int index = this.index;
        this.index = index + 1;
        return index;
    }
}
