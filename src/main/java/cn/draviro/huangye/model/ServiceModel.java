/*
 * Persists Service entities together with their ServiceImg, Admire and Comment child rows, all
 * linked by ServiceId, using four greenDAO DAOs from one DaoSession. insertOrReplace writes the
 * children before the service row. getModelById and getModelByServiceInfo fetch a service and then
 * re-attach its children from their own tables. Admire and Comment rows also carry the service's
 * module: some reads match on module as well as ServiceId, others on ServiceId alone. deleteModel
 * removes the children first, then the service.
 */
package cn.draviro.huangye.model;

import cn.draviro.huangye.base.BaseModel;
import cn.draviro.huangye.base.IModel;
import cn.draviro.huangye.dao.AdmireDao;
import cn.draviro.huangye.dao.CommentDao;
import cn.draviro.huangye.dao.DaoSession;
import cn.draviro.huangye.dao.ServiceDao;
import cn.draviro.huangye.dao.ServiceImgDao;
import cn.draviro.huangye.entity.Admire;
import cn.draviro.huangye.entity.Comment;
import cn.draviro.huangye.entity.Service;
import cn.draviro.huangye.entity.ServiceImg;
import cn.draviro.huangye.utils.Strings;

import de.greenrobot.dao.query.LazyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class ServiceModel extends BaseModel implements IModel<Service> {
    private static ServiceModel instance;
    /**
     * ServiceModel$$InjectAdapter.injectMembers assigns this field directly, which relies on it
     * being package-accessible.
     */
    @Inject
    DaoSession daoSession;
    ServiceDao serviceDao = daoSession.getServiceDao();
    ServiceImgDao serviceImgDao = daoSession.getServiceImgDao();
    AdmireDao admireDao = daoSession.getAdmireDao();
    CommentDao commentDao = daoSession.getCommentDao();


    public static synchronized ServiceModel getInstance() {
        if(instance == null){
            instance = new ServiceModel();
        }
        return instance;
    }

    private ServiceModel() {
        super();
    }

    @Override
    public void insertOrReplace(Service service) {
        // A null service is ignored. Children are saved before the service row, each with its own
        // insert-or-replace and no shared transaction.
        if(service != null){
            List<ServiceImg> serviceImgList = service.getServiceImgList();
            if(serviceImgList != null){
                for (ServiceImg serviceImg : serviceImgList) {
                    serviceImgDao.insertOrReplace(serviceImg);
                }
            }
            List<Admire> admireList = service.getAdmireList();
            if(admireList != null){
                for (Admire admire : admireList) {
                    // The admire takes the parent's module so that module-filtered reads such as
                    // getModelByServiceInfo can find it again.
                    admire.setModule(service.getModule());
                    admireDao.insertOrReplace(admire);
                }
            }
            List<Comment> commentList = service.getCommentList();
            if(commentList != null){
                for (Comment comment : commentList) {
                    comment.setModule(service.getModule());
                    insertOrReplaceComment(comment);
                }
            }

            serviceDao.insertOrReplace(service);
        }
    }

    public void insertOrReplaceComment(Comment comment){
        if(comment != null){
            commentDao.insertOrReplace(comment);
        }
    }

    @Override
    public void insertOrReplaceAll(Collection<Service> services) {
        // A null collection does nothing. Each service is saved together with its children.
        if(services != null){
            for (Service service : services) {
                this.insertOrReplace(service);
            }
        }
    }


    public void insertOrReplaceCommentAll(Collection<Comment> comments) {
        if(comments != null){
            for (Comment comment : comments) {
                this.insertOrReplaceComment(comment);
            }
        }
    }


    @Override
    public Service getLastModel() {
        // Rows with a null UserId are excluded, then the one with the greatest UserId is taken.
        return serviceDao.queryBuilder().where(ServiceDao.Properties.UserId.isNotNull()).orderDesc(ServiceDao.Properties.UserId).limit(1).unique();
    }

    @Override
    public LazyList<Service> lazyLoadModelList() {
        return serviceDao.queryBuilder().listLazy();
    }

    public LazyList<Comment> lazyLoadModelCommentListByServiceId(String serviceId) {
        // Comments of every module are returned.
        return commentDao.queryBuilder().where(CommentDao.Properties.ServiceId.eq(serviceId)).listLazy();
    }


    public List<Service> loadModelListModule(String module){
        // A null uuid makes the two-argument overload filter by module alone.
        return loadModelListModule(null,module);
    }

    public List<Service> loadModelListModule(String uuid,String module){

        List<Service> serviceList = new ArrayList<Service>();
        List<Service> list;

        // When Strings.notEmpty accepts uuid, rows must match both module and ServiceId; otherwise
        // every service of the module is returned. Example: uuid null and module "m" give every
        // service whose Module is "m", each with its children attached.
        if(Strings.notEmpty(uuid)) {
            list = serviceDao.queryBuilder().where(ServiceDao.Properties.Module.eq(module),ServiceDao.Properties.ServiceId.eq(uuid)).list();
        }else{
            list = serviceDao.queryBuilder().where(ServiceDao.Properties.Module.eq(module)).list();
        }
        for(Service s:list){
            // getModelByServiceInfo attaches the admires and comments of the same module, plus
            // every image for the ServiceId.
            serviceList.add(getModelByServiceInfo(s));

        }


        return serviceList;
    }


    @Override
    public Service getModelById(String uuid) {
        Service service = serviceDao.queryBuilder()
                .where(ServiceDao.Properties.ServiceId.eq(uuid))
                .limit(1)
                .unique();
        // With no match, null is returned before any child query runs.
        if(service == null){
            return null;
        }
        // Children here match on ServiceId only, so admires and comments from every module are
        // attached. A null result leaves the entity's current list unchanged.
        List<Admire> admireList = getAdmireList(service);
        if(admireList != null){
            service.setAdmireList(admireList);
        }
        List<ServiceImg> serviceImgList = getServiceImgList(service);
        if(serviceImgList != null){
            service.setServiceImgList(serviceImgList);
        }
        List<Comment> commentList = getCommentList(service);
        if(commentList != null){
            service.setCommentList(commentList);
        }


        return service;
    }


    public Service getModelByServiceInfo(Service service){
        // A null service, or one whose id Strings.notEmpty rejects, is returned unchanged without
        // any query.
        if(service != null && Strings.notEmpty(service.getServiceId())) {
            // Unlike getAdmireList, this query also requires the admire's Module to equal the
            // service's module.
            List<Admire> admireList = admireDao.queryBuilder().where(AdmireDao.Properties.ServiceId.eq(service.getServiceId()),
                    AdmireDao.Properties.Module.eq(service.getModule())).list();
            if (admireList != null) {
                service.setAdmireList(admireList);
            }
            List<ServiceImg> serviceImgList = getServiceImgList(service);
            if (serviceImgList != null) {
                service.setServiceImgList(serviceImgList);
            }
            List<Comment> commentList = commentDao.queryBuilder().where(CommentDao.Properties.ServiceId.eq(service.getServiceId()),
                    CommentDao.Properties.Module.eq(service.getModule())).list();
            if (commentList != null) {
                service.setCommentList(commentList);
            }
        }
        return service;
    }


    public Service getModelBySerivceIdAndModule(String servceId ,String module) {
        Service service = null;
        try {
            service = serviceDao.queryBuilder()
                    .where(ServiceDao.Properties.ServiceId.eq(servceId),ServiceDao.Properties.Module.eq(module))
                    .limit(1)
                    .unique();
            service = getModelByServiceInfo(service);
        }catch (Exception ex){
            ex.printStackTrace();
            service = null;
        }
        return service;
    }


    @Override
    public void deleteModelById(String uuid) {
        Service service = serviceDao.queryBuilder()
                .where(ServiceDao.Properties.ServiceId.eq(uuid))
                .limit(1)
                .unique();
        // Only the service row is deleted here; its image, admire and comment rows stay in their
        // tables, unlike in deleteModel.
        if(service != null){
            serviceDao.delete(service);
        }
    }

    public void deleteModelByIsFriend(String isFriend) {
        List<Service> serviceList = serviceDao.queryBuilder().where(ServiceDao.Properties.IsFriend.eq(isFriend)).list();
        // Each matching service goes through deleteModel, so its children are removed too.
        for (Service service : serviceList) {
            deleteModel(service);
        }

    }

    private List<Admire> getAdmireList(Service service) {
        return admireDao.queryBuilder()
                .where(AdmireDao.Properties.ServiceId.eq(service.getServiceId()))
                .list();
    }

    private List<ServiceImg> getServiceImgList(Service service) {
        return serviceImgDao.queryBuilder()
                .where(ServiceImgDao.Properties.ServiceId.eq(service.getServiceId()))
                .list();
    }

    private List<Comment> getCommentList(Service service) {
        return commentDao.queryBuilder()
                .where(CommentDao.Properties.ServiceId.eq(service.getServiceId()))
                .list();
    }


    public void deleteModel(Service service) {
        // Children are found by ServiceId alone and deleted one by one before the service row. A
        // null service throws NullPointerException at the first query.
        List<Admire> admireList = getAdmireList(service);
        if(admireList != null){
            for (Admire admire : admireList) {
                admireDao.delete(admire);
            }
        }
        List<ServiceImg> serviceImgList = getServiceImgList(service);
        if(serviceImgList != null){
            for (ServiceImg serviceImg : serviceImgList) {
                serviceImgDao.delete(serviceImg);
            }
        }
        List<Comment> commentList = getCommentList(service);
        this.deleteModelForCommentList(commentList);
        serviceDao.delete(service);
    }

    public void deleteModelForCommentList(List<Comment> commentList) {
        // A null list is ignored, and each comment is deleted as a separate statement.
        if(commentList != null){
            for (Comment comment : commentList) {
               commentDao.delete(comment);
            }
        }
    }

    public void deletModelListForModule(String module){

        // loadModelListModule also runs the child queries for each service, but deleteInTx removes
        // only the service rows, inside one transaction.
        serviceDao.deleteInTx(loadModelListModule(module));
    }
    public void deletModelListForModuleByUuid(String uuid,String module){

        // Same as above, narrowed to one ServiceId when uuid is non-empty, or covering the whole
        // module otherwise.
        serviceDao.deleteInTx(loadModelListModule(uuid,module));
    }


    @Override
    public void deleteModelList() {
        // Empties all four tables, children included, whatever the module.
        serviceDao.deleteAll();
        serviceImgDao.deleteAll();
        admireDao.deleteAll();
        commentDao.deleteAll();
    }





}
