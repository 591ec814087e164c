/*
 * Lists the result kinds that tell SimpleJsonFactory.getModel which model to return. A constant's
 * meaning comes only from how getModel handles it.
 */
package cn.draviro.huangye.api.analyze;

/**
 * 解析结果类型，决定 SimpleJsonFactory.getModel 返回什么
 */
public enum ReturnType {
    Normal,
    AcountLoginOrEdit,
    AccountReg,
    AccountLogout,
    User,
    UserList,
    UserAddressList,
    SystemConfig,
    CompanyTypes,
    Industry,
    Region,
    ServiceSelect,
    Whoreadme,
    EditFriendsStatus,
    AticlesOperation,
    ServiceInfo,
    CommentList,
    MyProduct,
    MyService,
    MyCollect,
    SystemMessage,
    BusinessCardInfo,
    ReportType,
    Admire,
    OperateMode,
    VerifyFeedback,
    UserTypeRights,
    forgetPwdType,
    ServiceAddEdit,
    Version,
    headImg,
    ProductList
}
