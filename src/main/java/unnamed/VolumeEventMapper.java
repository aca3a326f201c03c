/*
 * Maps an evaluation result to 0 when its type is the volume message type and to 1 otherwise, as
 * an RxJava 1 mapping function.
 */
package unnamed;

import com.cyvonex.libraryeva.model.EvMessageType;

import rx.functions.Func1;

/**
 * @brief 过滤音量事件
 */
public class VolumeEventMapper implements Func1<EvaluateResult , Integer> {

    public final EvaluationManager evaluationManager;

    public VolumeEventMapper(EvaluationManager evaluationManager) {
        this.evaluationManager = evaluationManager;
    }

    @Override
    public Integer call(EvaluateResult evaluateResult) {
        //请注意根据您传入的type类型是否为volume类型进行区分
        if (evaluateResult.getType() == EvMessageType.volume) {
            // The comparison is by identity on the message type constant.
            return 0;
        }else{
            return 1;
        }
    }
}
