package unnamed;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;

import java.util.List;

/**
 * Gives the right and user answer heads alongside the topic data they came from.
 */
public interface AnswerResult {
    /**
     * 返回正确答案
     * @return List
     */
    List<String> getRightAnswerHeads();

    /**
     * 返回用户答案
     * @return List
     */
    List<String> getUserAnswerHeads();

    /**
     * 返回元数据
     * @return data
     */
    RBSingleTopicBase getData();
}
