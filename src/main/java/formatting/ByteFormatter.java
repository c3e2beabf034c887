package formatting;

import kotlin.jvm.functions.Function1;

/** Formats one byte as two lowercase hex digits, for digests joined into hex text. */
public final class ByteFormatter implements Function1 {
    public final int kind;

    public ByteFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return String.format("%02x", ((Byte) value) & 0xff);
    }
}
