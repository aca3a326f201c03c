package unnamed;

import com.cyvonex.libraryeva.model.EvMessageType;
import com.cyvonex.libraryeva.model.EvaluateParam;

/**
 * One message of an evaluation stream: its type and, for volume and result, its data (a Float or
 * an EvResult).
 */
public class EvaluateResult {
    public final EvMessageType type;
    /**
     * Null for types other than volume and result; callers cast by type to Float or EvResult.
     */
    public final Object data;
    /**
     * Not final: it is null until setParam runs after construction.
     */
    public EvaluateParam param;

    public EvaluateResult(EvMessageType type) {
        this(type, null);
    }

    public EvaluateResult(EvMessageType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public EvMessageType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setParam(EvaluateParam param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "EvaluateResult{" + type + ", " + data + "}";
    }
}
