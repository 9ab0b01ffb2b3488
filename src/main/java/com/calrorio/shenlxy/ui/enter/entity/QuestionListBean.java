/*
 * Maps a questionnaire reply as nested plain holders: an outer code and message wrapping one
 * DataBean, which holds three choice questions, a list of label groups for the fourth question and
 * a flag for showing label selection. Each choice question declares its own nested ChoiceBean
 * class, so choices of different questions are distinct types even where their fields match.
 * Nothing here validates or fills defaults, so any part not set stays null and an unset flag reads
 * false.
 */
package com.calrorio.shenlxy.ui.enter.entity;

import java.util.List;

/**
 * Learning-field questionnaire reply.
 */
public class QuestionListBean {
    /**
     * Reads 0 when never set, so an unset code cannot be told apart from a real 0.
     */
    private int code;
    private String message;
    /**
     * May be null, so a caller chaining getData().getQuestion1() must check it first or get a
     * NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Question1Bean question1;//第一题
        private Question2Bean question2;//第二题
        private Question3Bean question3;//第三题
        /**
         * Unlike questions one to three, question four is a list of label groups with child
         * labels, with no title or choice list of its own.
         */
        private List<Question4Bean> question4;//第四题：标签组
        /**
         * A primitive boolean, so it reads false both when the reply says false and when nothing
         * set it; the field name gives the accessor the doubled name isIsOpenLabel.
         */
        private boolean isOpenLabel;//是否显示标签选择

        public Question1Bean getQuestion1() {
            return question1;
        }

        public void setQuestion1(Question1Bean question1) {
            this.question1 = question1;
        }

        public Question2Bean getQuestion2() {
            return question2;
        }

        public void setQuestion2(Question2Bean question2) {
            this.question2 = question2;
        }

        public Question3Bean getQuestion3() {
            return question3;
        }

        public void setQuestion3(Question3Bean question3) {
            this.question3 = question3;
        }

        public List<Question4Bean> getQuestion4() {
            return question4;
        }

        public void setQuestion4(List<Question4Bean> question4) {
            this.question4 = question4;
        }

        public boolean isIsOpenLabel() {
            return isOpenLabel;
        }

        public void setIsOpenLabel(boolean isOpenLabel) {
            this.isOpenLabel = isOpenLabel;
        }

        /**
         * Question1Bean, Question2Bean and Question3Bean share id, title and choice but are
         * separate classes, so a change to one is not picked up by the others.
         */
        public static class Question1Bean {
            private String id;//题目ID
            private String title;//题目
            private List<ChoiceBean> choice;//选项

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChoiceBean> getChoice() {
                return choice;
            }

            public void setChoice(List<ChoiceBean> choice) {
                this.choice = choice;
            }

            /**
             * Each choice has a value and an img; nothing here requires img, so it may be null.
             */
            public static class ChoiceBean {
                private String value;//选项值
                private String img;//选项图片

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }

        public static class Question2Bean {
            private String id;//题目ID
            private String title;//题目
            private List<ChoiceBean> choice;//选项

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChoiceBean> getChoice() {
                return choice;
            }

            public void setChoice(List<ChoiceBean> choice) {
                this.choice = choice;
            }

            /**
             * Same shape as Question1Bean.ChoiceBean but a distinct type, so a list of one cannot
             * be assigned to a field of the other.
             */
            public static class ChoiceBean {
                private String value;//选项值
                private String img;//选项图片

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }

        public static class Question3Bean {
            private String id;//题目ID
            private String title;//题目
            private List<ChoiceBean> choice;//选项

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ChoiceBean> getChoice() {
                return choice;
            }

            public void setChoice(List<ChoiceBean> choice) {
                this.choice = choice;
            }

            /**
             * Question three's choices carry only a value and no image, so code that handles all
             * three questions alike cannot call getImg on these.
             */
            public static class ChoiceBean {
                private String value;//选项值

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * QuestionList4Bean mirrors this group with a select flag on each child; moving the data
         * there means copying each child's id and name.
         */
        public static class Question4Bean {
            private String id;//标签组ID
            private String name;//标签组名
            private List<Question4BeanChild> child;//子标签

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Question4BeanChild> getChild() {
                return child;
            }

            public void setChild(List<Question4BeanChild> child) {
                this.child = child;
            }
        }

        /**
         * Declared directly in DataBean rather than inside Question4Bean, unlike the ChoiceBean
         * classes, so it is referred to as DataBean.Question4BeanChild.
         */
        public static class Question4BeanChild {
            private String id;//子标签ID
            private String name;//子标签名

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
