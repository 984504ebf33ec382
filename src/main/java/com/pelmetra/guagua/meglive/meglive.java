/*
 * Plain holder for the face-check outcome: values arrive only through the setters, and of the
 * top-level fields only result_code and result_message can be read back, which
 * AuthenActivity.verify uses to choose between confirming the verification and showing the
 * message.
 */
package com.pelmetra.guagua.meglive;

/**
 * Result of a MegLive face check, filled from its JSON by jsondata.
 */
public class meglive {

    private int time_used;
    private attack_result attack_result;
    private String image_best;
    private String biz_no;
    private String result_message;
    /**
     * AuthenActivity compares this with MegLiveManager.SUCCESS; any other value leads to
     * result_message being shown as a toast.
     */
    private int result_code;

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }

    public void setAttack_result(attack_result attack_result) {
        this.attack_result = attack_result;
    }

    public void setImage_best(String image_best) {
        this.image_best = image_best;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    public void setResult_message(String result_message) {
        this.result_message = result_message;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getResult_message() {
        return result_message;
    }

    public int getResult_code() {
        return result_code;
    }

    /**
     * Liveness-attack check: the score, the threshold it is compared with and the verdict.
     */
    public static class attack_result {
        /**
         * Set only; this class never compares score with threshold, so result is whatever the
         * setter received.
         */
        private double threshold;
        private double score;
        private boolean result;

        public void setThreshold(double threshold) {
            this.threshold = threshold;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
