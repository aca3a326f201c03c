/*
 * Adds no fields or methods to RPSingleTopicAnswerBase, offering the same answer fields under a
 * separate type.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

public class RPSingleTopicAnswer extends RPSingleTopicAnswerBase {
}
