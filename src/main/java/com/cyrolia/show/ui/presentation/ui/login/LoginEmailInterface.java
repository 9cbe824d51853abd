/*
 * Callbacks for LoginEmailPresenter: emailRegistered follows a successful loginRegistered, and
 * forgetpassword follows a successful loginForGet.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import com.cyrolia.show.ui.data.bean.EmailRegisterEntity;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface LoginEmailInterface extends BaseUiInterface {


     void emailRegistered(EmailRegisterEntity data);
     void forgetpassword();
}
