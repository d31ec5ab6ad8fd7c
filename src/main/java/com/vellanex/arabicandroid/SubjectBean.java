/*
 * Holds one subject's details as seven private strings: name, trainer, XML reference, image name,
 * key, founder and unique folder id. Each has a plain getter and setter with no checks or
 * conversion. Fields stay null until set, and nothing links one field to another, so callers fill
 * whichever values they have.
 */
package com.vellanex.arabicandroid;

public class SubjectBean 
{
  private String subjectname;
  private String trainername;
  private String subjectxml;
  private String imagename;
  private String subjectkey;

  private String founder;

  private String uniquefolderid;

public String getUniquefolderid() {
	return uniquefolderid;
}
public void setUniquefolderid(String uniquefolderid) {
	this.uniquefolderid = uniquefolderid;
}
public String getTrainername() {
	return trainername;
}
public void setTrainername(String trainername) {
	this.trainername = trainername;
}
public String getFounder() {
	return founder;
}
public void setFounder(String founder) {
	this.founder = founder;
}
public String getSubjectxml() {
return subjectxml;
}
public void setSubjectxml(String subjectxml) {
this.subjectxml = subjectxml;
}
public String getSubjectname() {
return subjectname;
}
public void setSubjectname(String subjectname) {
this.subjectname = subjectname;
}
public String getImagename() {
return imagename;
}
public void setImagename(String imagename) {
this.imagename = imagename;
}
public String getSubjectkey() {
return subjectkey;
}
public void setSubjectkey(String subjectkey) {
this.subjectkey = subjectkey;
}

}
